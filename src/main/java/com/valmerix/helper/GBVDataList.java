/*
 * Builds the app's display text lists from string resources. Each getter creates a new list of
 * Language, OtherResources, ItemImage or InfoSheet objects in a fixed order, for callers to bind
 * to list views. All text goes through the private getString, which uses the context given to the
 * constructor or, when that was null, the app-wide context from ValmeRixApp.getContext(). Nothing
 * is cached, so each call re-reads resources and follows the context's current language
 * configuration. One list is assembled here with inline HTML markup for numbered sub-points.
 */
package com.valmerix.helper;

import android.content.Context;

import com.valmerix.ValmeRixApp;
import com.valmerix.R;
import com.valmerix.model.InfoSheet;
import com.valmerix.model.ItemImage;
import com.valmerix.model.Language;
import com.valmerix.model.OtherResources;

import java.util.ArrayList;
import java.util.List;

public class GBVDataList {

    //All text getting file
    private Context context;

    /**
     * A null context is accepted; getString then falls back to the app-wide context for every
     * lookup.
     */
    public GBVDataList(Context context) {
        this.context = context;
    }

    /**
     * Resolves a resource id against the stored context, or against ValmeRixApp.getContext() when
     * none was given. An id that does not exist makes getResources().getString throw
     * Resources.NotFoundException.
     */
    private String getString(int rid) {
        if (context != null) {
            return context.getResources().getString(rid);
        } else {
            return ValmeRixApp.getContext().getResources().getString(rid);
        }
    }

    /**
     * Returns eleven language names in a fixed order. The first eight come from resources and are
     * translated with the UI. Positions in the returned list follow the order of these lines, so
     * inserting an entry shifts every later position.
     */
    public List<Language> getLanguageList(){
        List<Language> languageList = new ArrayList<>();
        languageList.add(new Language(getString(R.string.english)));
        languageList.add(new Language(getString(R.string.spanish)));
        languageList.add(new Language(getString(R.string.arabic)));
        languageList.add(new Language(getString(R.string.french)));
        languageList.add(new Language(getString(R.string.portugese)));
        languageList.add(new Language(getString(R.string.russian)));
        languageList.add(new Language(getString(R.string.armenian)));
        languageList.add(new Language(getString(R.string.khmer)));
        // The last three names are literals, not resources, so they read the same whatever the UI
        // language is.
        languageList.add(new Language("Bahasa Indonesia"));
        languageList.add(new Language("Shona"));
        languageList.add(new Language("Ndebele"));
        return languageList;
    }

    /**
     * Returns three rows in the order faqs, background_note, user_guide. Reordering these lines
     * changes which row sits at positions 0, 1 and 2.
     */
    public List<OtherResources> getOtherResourcesList(){
        List<OtherResources> othersList = new ArrayList<>();
        othersList.add(new OtherResources(getString(R.string.faqs)));
        othersList.add(new OtherResources(getString(R.string.background_note)));
        othersList.add(new OtherResources(getString(R.string.user_guide)));
        return othersList;
    }

    /**
     * Returns four rows, one per string resource, each wrapped by the single-argument ItemImage
     * constructor. A new list is built on every call, so a caller may modify it without affecting
     * later calls.
     */
    public List<ItemImage> getPerspectiveItemRecyclerView1() {
        List<ItemImage> perspectiveItemList = new ArrayList<>();
        perspectiveItemList.add(new ItemImage(getString(R.string.accessToLifeSaving)));
        perspectiveItemList.add(new ItemImage(getString(R.string.accessToSafeConfidential)));
        perspectiveItemList.add(new ItemImage(getString(R.string.accessToOtherServices)));
        perspectiveItemList.add(new ItemImage(getString(R.string.accessToSupport)));
        return perspectiveItemList;
    }

    /**
     * Second perspective list, also four rows. It is built independently of
     * getPerspectiveItemRecyclerView1, so the two lists share no objects.
     */
    public List<ItemImage> getPerspectiveItemRecyclerView2() {
        List<ItemImage> perspectiveItemList = new ArrayList<>();
        perspectiveItemList.add(new ItemImage(getString(R.string.possibilityThatTheSurvivors)));
        perspectiveItemList.add(new ItemImage(getString(R.string.possibilityThatThePerpetrator)));
        perspectiveItemList.add(new ItemImage(getString(R.string.possibilityThatTheServiceProviders)));
        perspectiveItemList.add(new ItemImage(getString(R.string.possibleInsensitive)));
        return perspectiveItemList;
    }

    /**
     * Returns five key-message rows in display order, positions 0 to 4, from
     * alwaysTalkToGBVSpecialist to rememberYourMandate.
     */
    public List<ItemImage> getKeyMessageItemRecyclerView1() {
        List<ItemImage> keyMessagesList = new ArrayList<>();
        keyMessagesList.add(new ItemImage(getString(R.string.alwaysTalkToGBVSpecialist)));
        keyMessagesList.add(new ItemImage(getString(R.string.beAwareOfAnyOther)));
        keyMessagesList.add(new ItemImage(getString(R.string.rememberYourRole)));
        keyMessagesList.add(new ItemImage(getString(R.string.doNotProactively)));
        keyMessagesList.add(new ItemImage(getString(R.string.rememberYourMandate)));
        return keyMessagesList;
    }

    /**
     * Thirteen rows, the longest ItemImage list in this class; position 12 is shareGeneral. Adding
     * or removing a line here shifts the position of every later row.
     */
    public List<ItemImage> getKeyMessageItemRecyclerView2() {
        List<ItemImage> keyMessagesList = new ArrayList<>();
        keyMessagesList.add(new ItemImage(getString(R.string.respectAllAction)));
        keyMessagesList.add(new ItemImage(getString(R.string.safetyTheSafety)));
        keyMessagesList.add(new ItemImage(getString(R.string.confidentialityPeople)));
        keyMessagesList.add(new ItemImage(getString(R.string.nonDiscriminationProviding)));
        keyMessagesList.add(new ItemImage(getString(R.string.ifHealthServicesExist)));
        keyMessagesList.add(new ItemImage(getString(R.string.provideTheOpportunity)));
        keyMessagesList.add(new ItemImage(getString(R.string.ifManOrBoyIsRaped)));
        keyMessagesList.add(new ItemImage(getString(R.string.sexualAndGender)));
        keyMessagesList.add(new ItemImage(getString(R.string.anyOneCanCommit)));
        keyMessagesList.add(new ItemImage(getString(R.string.anyOneCanSurvivor)));
        keyMessagesList.add(new ItemImage(getString(R.string.protectTheIdentity)));
        keyMessagesList.add(new ItemImage(getString(R.string.personalIdentifyingInformation)));
        keyMessagesList.add(new ItemImage(getString(R.string.shareGeneral)));
        return keyMessagesList;
    }

    /**
     * Returns four rows. The third row is one long string that joins the rememberYourRoleIfAChild
     * text with three numbered sub-points, so those sub-points stay inside a single row instead of
     * becoming rows of their own.
     */
    public List<ItemImage> getSupportingChildrenItemRecyclerView() {

        String number1 = getNumberItemColor("1.");
        String label1 = getString(R.string.providingAListening);
        // For example, finalLabel1 is the prefix from getNumberItemColor("1.") followed directly
        // by the providingAListening text. Labels 2 and 3 repeat this pattern with "2." and "3.".
        String finalLabel1 = number1 + label1;

        String number2 = getNumberItemColor("2.");
        String label2 = getString(R.string.supportTheChild);
        String finalLabel2 = number2 + label2;

        String number3 = getNumberItemColor("3.");
        String label3 = getString(R.string.rememberRole3Sub1);
        String finalLabel3 = number3 + label3;

        List<ItemImage> chListData = new ArrayList<>();
        chListData.add(new ItemImage(getString(R.string.alwaysTalk)));
        chListData.add(new ItemImage(getString(R.string.doNotHarm)));
        // The joined markup shows as line breaks, bold and color only if the view displaying this
        // row parses it as HTML. Shown as plain text, the tags would appear literally.
        chListData.add(new ItemImage(getString(R.string.rememberYourRoleIfAChild) + finalLabel1 + finalLabel2 + finalLabel3));
        chListData.add(new ItemImage(getString(R.string.provideComfort)));
        return chListData;
    }

    /**
     * Wraps a number label in HTML: two line breaks, then the label in bold with a fixed font
     * color, then a trailing space that separates it from the text that follows.
     */
    private String getNumberItemColor(String number) {
        return "<br><br><b><font color=\"#91278F\">" + number + "</b></font> ";
    }

    /**
     * Returns three rows from plain resource text. Unlike getSupportingChildrenItemRecyclerView,
     * no markup is added to them here.
     */
    public List<ItemImage> getSupportingChildrenItemRecyclerView1() {
        List<ItemImage> chsubListData = new ArrayList<>();
        chsubListData.add(new ItemImage(getString(R.string.treatEveryChild)));
        chsubListData.add(new ItemImage(getString(R.string.maintainConfidentialityDoNotWriteDown)));
        chsubListData.add(new ItemImage(getString(R.string.ensureTheSafety)));
        return chsubListData;
    }

    /**
     * Returns two rows, dOProvideAccurate then respectConfidentiality. The matching list of doNot
     * rows comes from getSupportChildFragmentDontsItemRecycler, which also has two rows.
     */
    public List<ItemImage> getSupportChildFragmentDosItemRecycler() {
        List<ItemImage> dosList = new ArrayList<>();
        dosList.add(new ItemImage(getString(R.string.dOProvideAccurate)));
        dosList.add(new ItemImage(getString(R.string.respectConfidentiality)));
        return dosList;
    }

    /**
     * Two rows, doNotInvestigate then doNotDiscussOrShare, at positions 0 and 1.
     */
    public List<ItemImage> getSupportChildFragmentDontsItemRecycler() {
        List<ItemImage> dontList = new ArrayList<>();
        dontList.add(new ItemImage(getString(R.string.doNotInvestigate)));
        dontList.add(new ItemImage(getString(R.string.doNotDiscussOrShare)));
        return dontList;
    }

    /**
     * First of three lists for the same screen: three rows starting with doReassure. The next two
     * methods supply the second and third lists.
     */
    public List<ItemImage> getComfortChildActivityItemRecycler1() {
        List<ItemImage> dosList = new ArrayList<>();
        dosList.add(new ItemImage(getString(R.string.doReassure)));
        dosList.add(new ItemImage(getString(R.string.doRespect)));
        dosList.add(new ItemImage(getString(R.string.doUseComforting)));
        return dosList;
    }

    /**
     * Four rows, from iBelieveYou to youAreVeryBrave, each a single resource string with no added
     * markup.
     */
    public List<ItemImage> getComfortChildActivityItemRecycler2() {
        List<ItemImage> commentsList = new ArrayList<>();
        commentsList.add(new ItemImage(getString(R.string.iBelieveYou)));
        commentsList.add(new ItemImage(getString(R.string.iAmGladThatYou)));
        commentsList.add(new ItemImage(getString(R.string.thankYouForSharing)));
        commentsList.add(new ItemImage(getString(R.string.youAreVeryBrave)));
        return commentsList;
    }

    /**
     * Two rows, doNotMakePromises then doNotForce, closing the set started by
     * getComfortChildActivityItemRecycler1.
     */
    public List<ItemImage> getComfortChildActivityItemRecycler3() {
        List<ItemImage> dontList = new ArrayList<>();
        dontList.add(new ItemImage(getString(R.string.doNotMakePromises)));
        dontList.add(new ItemImage(getString(R.string.doNotForce)));
        return dontList;
    }

    //BackGround Note Fragment Recycler Content starts
    public List<ItemImage> getBackgroundNoteItemRecyclerView1() {
        // Each row pairs a text with a numbering string (oneDot, twoDot, threeDot) through the
        // two-argument ItemImage constructor. The number therefore travels with its row rather
        // than being derived from the list position.
        List<ItemImage> othersList = new ArrayList<>();
        othersList.add(new ItemImage(getString(R.string.thisBackgroundNote), getString(R.string.oneDot)));
        othersList.add(new ItemImage(getString(R.string.aUserTipSheet), getString(R.string.twoDot)));
        othersList.add(new ItemImage(getString(R.string.aPocketGuide), getString(R.string.threeDot)));
        return othersList;
    }

    /**
     * Two single-string rows, onlineAt then downloadItON.
     */
    public List<ItemImage> getBackgroundNoteItemRecyclerView2() {
        List<ItemImage> itemList = new ArrayList<>();
        itemList.add(new ItemImage(getString(R.string.onlineAt)));
        itemList.add(new ItemImage(getString(R.string.downloadItON)));
        return itemList;
    }

    public List<ItemImage> getBackgroundNoteItemRecyclerView3() {
        List<ItemImage> bgroundList = new ArrayList<>();
        // Each row passes four resources to ItemImage: a first text, its numbering string, and two
        // more texts. The order of the arguments must match the four-argument constructor, since
        // all four are plain Strings and a swap would not be caught by the compiler.
        bgroundList.add(new ItemImage(getString(R.string.integratingGbvRiskMitigation), getString(R.string.oneDot), getString(R.string.inAccordance), getString(R.string.whenProgramsAre)));
        bgroundList.add(new ItemImage(getString(R.string.preExistingGender), getString(R.string.twoDot), getString(R.string.whenFamiliesAreUnable), getString(R.string.whenWomenAndGirls)));
        return bgroundList;
    }

    /**
     * Two rows, informationSheet then askYourTeamLeader.
     */
    public List<ItemImage> getPrepareActivityItemRecyclerView1() {
        List<ItemImage> othersList = new ArrayList<ItemImage>();
        othersList.add(new ItemImage(getString(R.string.informationSheet)));
        othersList.add(new ItemImage(getString(R.string.askYourTeamLeader)));
        return othersList;
    }

    /**
     * Three rows, getComfortableWith, referToThe and pocketGuideIsHelpful, in that display order.
     */
    public List<ItemImage> getPrepareActivityItemRecyclerView2() {
        List<ItemImage> othersList = new ArrayList<ItemImage>();
        othersList.add(new ItemImage(getString(R.string.getComfortableWith)));
        othersList.add(new ItemImage(getString(R.string.referToThe)));
        othersList.add(new ItemImage(getString(R.string.pocketGuideIsHelpful)));
        return othersList;
    }

    /**
     * Five do rows, doAllowThe through doTheBestOfYourAbility. getLookActivityItemRecyclerView1
     * supplies the parallel five doNot rows.
     */
    public List<ItemImage> getLookActivityItemRecyclerView() {
        List<ItemImage> othersList = new ArrayList<ItemImage>();
        othersList.add(new ItemImage(getString(R.string.doAllowThe)));
        othersList.add(new ItemImage(getString(R.string.doAskHow)));
        othersList.add(new ItemImage(getString(R.string.doAskTheSurvivor)));
        othersList.add(new ItemImage(getString(R.string.doProvidePractical)));
        othersList.add(new ItemImage(getString(R.string.doTheBestOfYourAbility)));
        return othersList;
    }

    /**
     * Five doNot rows, from doNotIgnore to doNotAskIf, at positions 0 to 4.
     */
    public List<ItemImage> getLookActivityItemRecyclerView1() {
        List<ItemImage> othersList = new ArrayList<ItemImage>();
        othersList.add(new ItemImage(getString(R.string.doNotIgnore)));
        othersList.add(new ItemImage(getString(R.string.doNotForceHelp)));
        othersList.add(new ItemImage(getString(R.string.doNotOverReact)));
        othersList.add(new ItemImage(getString(R.string.doNotPressureThe)));
        othersList.add(new ItemImage(getString(R.string.doNotAskIf)));
        return othersList;
    }

    /**
     * Three rows, from youSeemToBe to wouldYouLike, each read from resources on every call.
     */
    public List<ItemImage> getLookActivityItemRecyclerView2() {
        List<ItemImage> othersList = new ArrayList<ItemImage>();
        othersList.add(new ItemImage(getString(R.string.youSeemToBe)));
        othersList.add(new ItemImage(getString(R.string.doesThisPlace)));
        othersList.add(new ItemImage(getString(R.string.wouldYouLike)));
        return othersList;
    }

    /**
     * Two rows, eachPersonWillHave then letTheSurvivor.
     */
    public List<ItemImage> getLookActivityItemRecyclerView3() {
        List<ItemImage> othersList = new ArrayList<ItemImage>();
        othersList.add(new ItemImage(getString(R.string.eachPersonWillHave)));
        othersList.add(new ItemImage(getString(R.string.letTheSurvivor)));
        return othersList;
    }

    /**
     * Three rows, allowPeopleToExpress, peopleWithDisabilities and ensureFemaleStaffIS, in that
     * order.
     */
    public List<ItemImage> getLookActivityItemRecyclerView4() {
        List<ItemImage> othersList = new ArrayList<ItemImage>();
        othersList.add(new ItemImage(getString(R.string.allowPeopleToExpress)));
        othersList.add(new ItemImage(getString(R.string.peopleWithDisabilities)));
        othersList.add(new ItemImage(getString(R.string.ensureFemaleStaffIS)));
        return othersList;
    }

    /**
     * Three do rows for the child version of this step, starting with doAskTheChild.
     */
    public List<ItemImage> getLookChildActivityItemRecycler() {
        List<ItemImage> othersList = new ArrayList<ItemImage>();
        othersList.add(new ItemImage(getString(R.string.doAskTheChild)));
        othersList.add(new ItemImage(getString(R.string.soEnsureThat)));
        othersList.add(new ItemImage(getString(R.string.doAskGirls)));
        return othersList;
    }

    /**
     * Two doNot rows, doNotDirectThe then doNotTouch, that pair with
     * getLookChildActivityItemRecycler.
     */
    public List<ItemImage> getLookChildActivityItemRecycler1() {
        List<ItemImage> othersList = new ArrayList<ItemImage>();
        othersList.add(new ItemImage(getString(R.string.doNotDirectThe)));
        othersList.add(new ItemImage(getString(R.string.doNotTouch)));
        return othersList;
    }

    /**
     * Five do rows, from doTreatAny to doSaySome.
     */
    public List<ItemImage> getListenActivityItemRecyclerView1() {
        List<ItemImage> othersList = new ArrayList<ItemImage>();
        othersList.add(new ItemImage(getString(R.string.doTreatAny)));
        othersList.add(new ItemImage(getString(R.string.doManageAny)));
        othersList.add(new ItemImage(getString(R.string.doManageExpectations)));
        othersList.add(new ItemImage(getString(R.string.doListenMore)));
        othersList.add(new ItemImage(getString(R.string.doSaySome)));
        return othersList;
    }

    /**
     * Four doNot rows, from doNotWriteAnyThing to doNotDoubt.
     */
    public List<ItemImage> getListenActivityItemRecyclerView2() {
        List<ItemImage> othersList = new ArrayList<ItemImage>();
        othersList.add(new ItemImage(getString(R.string.doNotWriteAnyThing)));
        othersList.add(new ItemImage(getString(R.string.doNotAskQuestions)));
        othersList.add(new ItemImage(getString(R.string.doNotMake)));
        othersList.add(new ItemImage(getString(R.string.doNotDoubt)));
        return othersList;
    }


    /**
     * Six rows, from howCanISupport to whatHappened, at positions 0 to 5.
     */
    public List<ItemImage> getListenActivityItemRecyclerView3() {
        List<ItemImage> othersList = new ArrayList<ItemImage>();
        othersList.add(new ItemImage(getString(R.string.howCanISupport)));
        othersList.add(new ItemImage(getString(R.string.everythingThat)));
        othersList.add(new ItemImage(getString(R.string.iWillTryTo)));
        othersList.add(new ItemImage(getString(R.string.pleaseShareWith)));
        othersList.add(new ItemImage(getString(R.string.iAmSorry)));
        othersList.add(new ItemImage(getString(R.string.whatHappened)));
        return othersList;
    }

    /**
     * Three rows. The third, doNotLetTheChild, sits in this list even though the separate list
     * from getListenChildActivityItemRecycler1 holds the other doNot rows.
     */
    public List<ItemImage> getListenChildActivityItemRecycler() {
        List<ItemImage> othersList = new ArrayList<ItemImage>();
        othersList.add(new ItemImage(getString(R.string.doListen)));
        othersList.add(new ItemImage(getString(R.string.doBeCalmAnd)));
        othersList.add(new ItemImage(getString(R.string.doNotLetTheChild)));
        return othersList;
    }

    /**
     * Three doNot rows, from doNotInterviewOrAssess to doNotUseBigWord.
     */
    public List<ItemImage> getListenChildActivityItemRecycler1() {
        List<ItemImage> othersList = new ArrayList<ItemImage>();
        othersList.add(new ItemImage(getString(R.string.doNotInterviewOrAssess)));
        othersList.add(new ItemImage(getString(R.string.doNotUseDisplayShock)));
        othersList.add(new ItemImage(getString(R.string.doNotUseBigWord)));
        return othersList;
    }

    /**
     * Seven do rows, from doRespectTheRights to doEndThe, positions 0 to 6.
     */
    public List<ItemImage> getLinkActivityItemRecyclerView1() {
        List<ItemImage> othersList = new ArrayList<ItemImage>();
        othersList.add(new ItemImage(getString(R.string.doRespectTheRights)));
        othersList.add(new ItemImage(getString(R.string.doShareInformation)));
        othersList.add(new ItemImage(getString(R.string.doTellTheSurvivor)));
        othersList.add(new ItemImage(getString(R.string.doAskIfThereIs)));
        othersList.add(new ItemImage(getString(R.string.doOfferYourPhoneOr)));
        othersList.add(new ItemImage(getString(R.string.doAskForPermission)));
        othersList.add(new ItemImage(getString(R.string.doEndThe)));
        return othersList;
    }

    /**
     * Seven doNot rows, from doNotExaggerate to doNotAskAbout, matching the length of
     * getLinkActivityItemRecyclerView1.
     */
    public List<ItemImage> getLinkActivityItemRecyclerView2() {
        List<ItemImage> othersList = new ArrayList<ItemImage>();
        othersList.add(new ItemImage(getString(R.string.doNotExaggerate)));
        othersList.add(new ItemImage(getString(R.string.doNotOfferYour)));
        othersList.add(new ItemImage(getString(R.string.doNotAssumeYouKnow)));
        othersList.add(new ItemImage(getString(R.string.doNotMakeAssumptions)));
        othersList.add(new ItemImage(getString(R.string.doNotTryToMake)));
        othersList.add(new ItemImage(getString(R.string.doNotShareTheDetail)));
        othersList.add(new ItemImage(getString(R.string.doNotAskAbout)));
        return othersList;
    }

    /**
     * Eight rows, the longest list in the link section, from ourConversation to itShouldLike.
     */
    public List<ItemImage> getLinkActivityItemRecyclerView3() {
        List<ItemImage> othersList = new ArrayList<ItemImage>();
        othersList.add(new ItemImage(getString(R.string.ourConversation)));
        othersList.add(new ItemImage(getString(R.string.iAmNotACounselor)));
        othersList.add(new ItemImage(getString(R.string.hereAreDetails)));
        othersList.add(new ItemImage(getString(R.string.isThereAnyOne)));
        othersList.add(new ItemImage(getString(R.string.whenItComes)));
        othersList.add(new ItemImage(getString(R.string.doNotFeelPressure)));
        othersList.add(new ItemImage(getString(R.string.iCanNotTalkToAnyOne)));
        othersList.add(new ItemImage(getString(R.string.itShouldLike)));
        return othersList;
    }

    /**
     * Two rows, ifAskedWhatYourOpinion then doNotGiveYourOwn.
     */
    public List<ItemImage> getLinkStepItemRecyclerView1() {
        List<ItemImage> othersList = new ArrayList<ItemImage>();
        othersList.add(new ItemImage(getString(R.string.ifAskedWhatYourOpinion)));
        othersList.add(new ItemImage(getString(R.string.doNotGiveYourOwn)));
        return othersList;
    }

    /**
     * Two rows, preparationIsKeyUseYour then ifYouAreNot.
     */
    public List<ItemImage> getLinkStepItemRecyclerView2() {
        List<ItemImage> othersList = new ArrayList<ItemImage>();
        othersList.add(new ItemImage(getString(R.string.preparationIsKeyUseYour)));
        othersList.add(new ItemImage(getString(R.string.ifYouAreNot)));
        return othersList;
    }

    /**
     * Three rows, from maintainConfidential to keepInMind.
     */
    public List<ItemImage> getLinkStepItemRecyclerView3() {
        List<ItemImage> othersList = new ArrayList<ItemImage>();
        othersList.add(new ItemImage(getString(R.string.maintainConfidential)));
        othersList.add(new ItemImage(getString(R.string.positivelyReinforce)));
        othersList.add(new ItemImage(getString(R.string.keepInMind)));
        return othersList;
    }

    /**
     * Two rows, listenWithoutJudgement then thinkAboutHowToImprove, for the final step list.
     */
    public List<ItemImage> getLinkStepItemRecyclerView4() {
        List<ItemImage> othersList = new ArrayList<ItemImage>();
        othersList.add(new ItemImage(getString(R.string.listenWithoutJudgement)));
        othersList.add(new ItemImage(getString(R.string.thinkAboutHowToImprove)));
        return othersList;
    }

    /**
     * Four do rows for the child version of the link step, from doAskIfThere to doSayWhatYou.
     */
    public List<ItemImage> getLinkChildActivityItemRecycler1() {
        List<ItemImage> othersList = new ArrayList<ItemImage>();
        othersList.add(new ItemImage(getString(R.string.doAskIfThere)));
        othersList.add(new ItemImage(getString(R.string.doStayWith)));
        othersList.add(new ItemImage(getString(R.string.doProvideTheChild)));
        othersList.add(new ItemImage(getString(R.string.doSayWhatYou)));
        return othersList;
    }

    /**
     * Three doNot rows, from doNotForceAChild to doNotTryToSolve, that pair with
     * getLinkChildActivityItemRecycler1.
     */
    public List<ItemImage> getLinkChildActivityItemRecycler2() {
        List<ItemImage> othersList = new ArrayList<ItemImage>();
        othersList.add(new ItemImage(getString(R.string.doNotForceAChild)));
        othersList.add(new ItemImage(getString(R.string.doNotLeaveAChild)));
        othersList.add(new ItemImage(getString(R.string.doNotTryToSolve)));
        return othersList;
    }

    /**
     * Returns fourteen info sheet rows. Each row gets the same two label resources,
     * informationColon and focalPointsColon, and differs only in its topic title. The last two
     * both use R.string.other, so they share a title and can be told apart only by position, 12
     * and 13.
     */
    public List<InfoSheet> getInfoSheetListData() {

        List<InfoSheet> infoSheetList = new ArrayList<InfoSheet>();
            infoSheetList.add(new InfoSheet(getString(R.string.childProtection), getString(R.string.informationColon), getString(R.string.focalPointsColon)));
            infoSheetList.add(new InfoSheet(getString(R.string.mentalHealth), getString(R.string.informationColon), getString(R.string.focalPointsColon)));
            infoSheetList.add(new InfoSheet(getString(R.string.health), getString(R.string.informationColon), getString(R.string.focalPointsColon)));
            infoSheetList.add(new InfoSheet(getString(R.string.sexualtAnd), getString(R.string.informationColon), getString(R.string.focalPointsColon)));
            infoSheetList.add(new InfoSheet(getString(R.string.nonFoodItems), getString(R.string.informationColon), getString(R.string.focalPointsColon)));
            infoSheetList.add(new InfoSheet(getString(R.string.shelter), getString(R.string.informationColon), getString(R.string.focalPointsColon)));
            infoSheetList.add(new InfoSheet(getString(R.string.legal), getString(R.string.informationColon), getString(R.string.focalPointsColon)));
            infoSheetList.add(new InfoSheet(getString(R.string.foodAndNutrition), getString(R.string.informationColon), getString(R.string.focalPointsColon)));
            infoSheetList.add(new InfoSheet(getString(R.string.serviceForAdolescents), getString(R.string.informationColon), getString(R.string.focalPointsColon)));
            infoSheetList.add(new InfoSheet(getString(R.string.serviceForPeople), getString(R.string.informationColon), getString(R.string.focalPointsColon)));
            infoSheetList.add(new InfoSheet(getString(R.string.serviceForSexual), getString(R.string.informationColon), getString(R.string.focalPointsColon)));
            infoSheetList.add(new InfoSheet(getString(R.string.serviceForChild), getString(R.string.informationColon), getString(R.string.focalPointsColon)));
            infoSheetList.add(new InfoSheet(getString(R.string.other), getString(R.string.informationColon), getString(R.string.focalPointsColon)));
            infoSheetList.add(new InfoSheet(getString(R.string.other), getString(R.string.informationColon), getString(R.string.focalPointsColon)));

        return infoSheetList;
    }

}
