/*
 * Holds the base URL string shared by the app's backend API calls.
 */
package com.valmerix.network;

public class Constants {
    //Base Url
    public static final String BASE_URL = "https://api.backend.example/";


}
