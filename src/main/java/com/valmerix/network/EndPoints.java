/*
 * Declares the Retrofit calls to the backend. Surveys go as a serialized body and come back parsed
 * as SurveyPost; feedback goes as two form fields and returns the raw response body.
 */
package com.valmerix.network;

import com.valmerix.survey.model.SurveyPost;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface EndPoints {

    @POST("api/v1/survey/save")
    Call<SurveyPost> postSurvey(@Body SurveyPost surveyPost);

    @FormUrlEncoded
    @POST("api/v1/feedback/save")
    Call<ResponseBody> postFeedBack(@Field("deviceId") String deviceId,
                                    @Field("message") String message);
}
