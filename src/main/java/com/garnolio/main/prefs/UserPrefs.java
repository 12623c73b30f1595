/*
 * Keeps per-user session, profile, community and display settings in one private SharedPreferences
 * file named "UserDataConf", through get and set methods keyed by fixed string names. The
 * constructor assigns a static SharedPreferences handle, so one instance must be built with a
 * Context before any static accessor runs; until then every accessor throws a
 * NullPointerException. Setters use apply(), which updates the in-memory values at once and writes
 * to disk in the background, so a getter called right after a setter sees the new value. Lists are
 * stored as Gson JSON strings, and map coordinates are stored as text and parsed back to double.
 */
package com.garnolio.main.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnolio.main.data.dto.PropertyDto;
import com.garnolio.main.data.dto.PassScheduleDto;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UserPrefs
{
    /**
     * Static and shared by every instance and static method; each construction replaces it with a
     * handle to the same named file, so building UserPrefs again keeps all stored values.
     */
    private static SharedPreferences prefs;
    
    public UserPrefs(Context context) {
        // Any exception from getSharedPreferences, such as one from a null context, is printed and
        // swallowed, which leaves prefs as it was (still null if no earlier instance succeeded).
        try {
            prefs = context.getSharedPreferences("UserDataConf", Context.MODE_PRIVATE);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public static String getOriginalProfile() {
        // String getters here default to an empty string when the key was never written, so
        // callers test for "" rather than null.
        return prefs.getString("original_profile", "");
    }
    
    public static void setPropertyObject(List<PropertyDto> propertyObject) {
        Gson gson = new Gson();
        // The whole list becomes one JSON string under "propertyObject"; Gson turns a null list
        // into the text null.
        String value = gson.toJson(propertyObject);
        prefs.edit().putString("propertyObject", value).apply();
    }
    
    public static String getPolicesUrl() {
        return prefs.getString("polices_url", "");
    }
    
    public static void setNotificationCounter(int notification_counter) {
        prefs.edit().putInt("notification_counter", notification_counter).apply();
    }
    
    public static String getPublicAreaUrl() {
        // Unlike most string getters in this class, the default is null, so a missing URL reaches
        // callers as null rather than "".
        return prefs.getString("public_area_url", null);
    }
    
    public static void setOriginalProfile(String originalProfile) {
        prefs.edit().putString("original_profile", originalProfile).apply();
    }
    
    public static boolean getRateOrderFlag() {
        return prefs.getBoolean("rate_order_flag", false);
    }
    
    public static void setPlusMenuColor(String color) {
        prefs.edit().putString("plus_menu_color", color).apply();
    }
    
    public static String getRateOrderId() {
        return prefs.getString("rate_order_id", "");
    }
    
    public static void setPublicAreaUrl(String publicAreaUrl) {
        prefs.edit().putString("public_area_url", publicAreaUrl).apply();
    }
    
    public static int getRateOrderNotificationId() {
        // Defaults to 0 when no notification id has been stored.
        return prefs.getInt("rate_order_notification_id", 0);
    }
    
    public static void setPublicAreaUrlVersion(int publicAreaUrlVersion) {
        prefs.edit().putInt("public_area_url_version", publicAreaUrlVersion).apply();
    }
    
    public static String getRateOrderMerchantName() {
        return prefs.getString("rate_order_merchant_name", "");
    }
    
    public static void setReopenLimits(int reopen_limits) {
        prefs.edit().putInt("reopen_limits", reopen_limits).apply();
    }
    
    public static String getRefreshToken() {
        return prefs.getString("refresh_token", "");
    }
    
    public static void setRefreshToken(String refreshToken) {
        prefs.edit().putString("refresh_token", refreshToken).apply();
    }
    
    public static String getResizedProfile() {
        return prefs.getString("resized_profile", "");
    }
    
    /**
     * Writes "user_password", the key that getUserPassword reads, like setUserPassword.
     */
    public static void setUserPass(String user_pass) {
        prefs.edit().putString("user_password", user_pass).apply();
    }
    
    public static String getServiceOrderData() {
        return prefs.getString("service_order_data", "");
    }
    
    public static void setResizedProfile(String resizedProfile) {
        prefs.edit().putString("resized_profile", resizedProfile).apply();
    }
    
    /**
     * The counter is stored exactly as given, with no bounds check; 0 when never set.
     */
    public static int getMessageCounter() {
        return prefs.getInt("message_counter", 0);
    }
    
    public static void setMessageCounter(int count) {
        prefs.edit().putInt("message_counter", count).apply();
    }
    
    public static String getAccessToken() {
        return prefs.getString("access_token", "");
    }
    
    public static void setAccessToken(String accessToken) {
        prefs.edit().putString("access_token", accessToken).apply();
    }
    
    public static String getEmail() {
        return prefs.getString("email", "");
    }
    
    public static void setEmail(String email) {
        prefs.edit().putString("email", email).apply();
    }
    
    public static String getUserGender() {
        return prefs.getString("user_gender", "");
    }
    
    public static void setUserGender(String userGender) {
        prefs.edit().putString("user_gender", userGender).apply();
    }
    
    public static String getUserId() {
        return prefs.getString("user_id", "");
    }

    /**
     * An instance method, unlike most setters here, so the caller needs a UserPrefs reference; the
     * static getUserId reads the same "user_id" key.
     */
    public void setUserId(String userId) {
        prefs.edit().putString("user_id", userId).apply();
    }
    
    public static String getUserMobile() {
        return prefs.getString("user_mobile", "");
    }
    
    public static void setUserMobile(String mobile) {
        prefs.edit().putString("user_mobile", mobile).apply();
    }
    
    public static String getName() {
        return prefs.getString("name", "");
    }
    
    public static void setUserPassword(String password) {
        // Writes the same "user_password" key as setUserPass, so whichever of the two runs last
        // wins.
        prefs.edit().putString("user_password", password).apply();
    }
    
    public static String getUserPassword() {
        return prefs.getString("user_password", "");
    }
    
    public static void setProperty(String property) {
        prefs.edit().putString("property", property).apply();
    }
    
    public static String getProperty() {
        return prefs.getString("property", "");
    }
    
    public static void setPropertyId(String propertyId) {
        prefs.edit().putString("property_id", propertyId).apply();
    }
    
    public static String getPropertyId() {
        return prefs.getString("property_id", "");
    }
    
    public static void setUserSocialStatus(int status) {
        prefs.edit().putInt("user_social_status", status).apply();
    }
    
    public static String getUserType() {
        return prefs.getString("user_type", "");
    }
    
    public static void setUserType(String type) {
        prefs.edit().putString("user_type", type).apply();
    }
    
    /**
     * An instance getter, while its setter setUserPermissions is static; both use the
     * "user_permissions" key, and the getter returns false when it is unset.
     */
    public boolean getUserPermissions() {
        return prefs.getBoolean("user_permissions", false);
    }
    
    public static void setUserPermissions(boolean userPermissions) {
        prefs.edit().putBoolean("user_permissions", userPermissions).apply();
    }
    
    public static boolean getFirstLaunch() {
        // Defaults to true, so a fresh install with no stored flag counts as a first launch until
        // setFirstLaunch(false) is written.
        return prefs.getBoolean("first_launch", true);
    }
    
    public static void setName(String name) {
        prefs.edit().putString("name", name).apply();
    }
    
    public static boolean getFirstLogin() {
        boolean statusFirstLogin;
        try {
            // getBoolean throws ClassCastException when the key holds a non-boolean value; the
            // catch turns that, or any other failure, into false.
            statusFirstLogin = prefs.getBoolean("isFirstLogin", false);
        }
        catch (Exception ex) {
            statusFirstLogin = false;
        }
        return statusFirstLogin;
    }
    
    public static void setBeachPassSchedule(ArrayList<PassScheduleDto> beachPassSchedule) {
        Gson gson = new Gson();
        String value = gson.toJson(beachPassSchedule);
        // Stored as JSON text; getBeachPassSchedule needs a TypeToken to read it back as
        // PassScheduleDto objects.
        prefs.edit().putString("beach_passSchedule", value).apply();
    }
    
    public static boolean getGuestLoggedIn() {
        return prefs.getBoolean("guest_loggedIn", false);
    }
    
    public static void setFirstLogin(boolean isFirstLogin) {
        prefs.edit().putBoolean("isFirstLogin", isFirstLogin).apply();
    }
    
    public static boolean getMemberType() {
        return prefs.getBoolean("member_type", false);
    }
    
    public static void setFirstLaunch(boolean isFirstLaunch) {
        prefs.edit().putBoolean("first_launch", isFirstLaunch).apply();
    }
    
    public static ArrayList<PassScheduleDto> getBeachPassSchedule() {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<PassScheduleDto>>() {}.getType();
        // The TypeToken carries the generic element type, so Gson builds PassScheduleDto objects
        // rather than generic maps. With nothing stored, the empty default makes Gson return null,
        // not an empty list.
        return gson.fromJson(prefs.getString("beach_passSchedule", ""), type);
    }
    
    public static boolean getPrimaryTenant() {
        return prefs.getBoolean("primary_tenant", false);
    }
    
    public static void setGatePassSchedule(ArrayList<PassScheduleDto> gatePassSchedule) {
        Gson gson = new Gson();
        String value = gson.toJson(gatePassSchedule);
        prefs.edit().putString("gate_passSchedule", value).apply();
    }
    
    public static String getCommunitiesList() {
        return prefs.getString("communities_list", "");
    }
    
    public static boolean getResident() {
        return prefs.getBoolean("resident", false);
    }
    
    public static void setGuestLoggedIn(boolean isGuestLoggedIn) {
        prefs.edit().putBoolean("guest_loggedIn", isGuestLoggedIn).apply();
    }
    
    public static String getCommunitiesListIds() {
        return prefs.getString("communities_list_ids", "");
    }
    
    public static void setNavColor(String navColor) {
        prefs.edit().putString("nav_color", navColor).apply();
    }
    
    public static String getCommunitiesStates() {
        return prefs.getString("communities_states", "");
    }

    /**
     * Also an instance method, so it needs a constructed UserPrefs rather than a static call.
     */
    public void setLanguageSelected(String languageSelect) {
        prefs.edit().putString("language_selected", languageSelect).apply();
    }
    
    public static void setBottomColorText(String bottomColorText) {
        prefs.edit().putString("bottom_color_text", bottomColorText).apply();
    }
    
    public static void setMemberType(boolean memberType) {
        prefs.edit().putBoolean("member_type", memberType).apply();
    }
    
    public static String getCommunityDistrict() {
        return prefs.getString("community_district", "");
    }

    /**
     * Only ever writes true; no method in this class sets "isLanguageSelected" back to false.
     */
    public void markLanguageSelected() {
        prefs.edit().putBoolean("isLanguageSelected", true).apply();
    }

    public static void setCommunitiesList(String communitiesList) {
        prefs.edit().putString("communities_list", communitiesList).apply();
    }
    
    public static void setPrimaryTenant(boolean primaryTenant) {
        prefs.edit().putBoolean("primary_tenant", primaryTenant).apply();
    }
    
    public static String getCommunityId() {
        return prefs.getString("community_id", "");
    }
    
    public static void setCommunitiesListIds(String communitiesListIds) {
        prefs.edit().putString("communities_list_ids", communitiesListIds).apply();
    }
    
    public static void setResident(boolean resident) {
        prefs.edit().putBoolean("resident", resident).apply();
    }
    
    public static String getCommunityLogo() {
        return prefs.getString("community_logo", "");
    }
    
    public static void setCommunitiesStates(String communitiesStates) {
        prefs.edit().putString("communities_states", communitiesStates).apply();
    }
    
    public static String getCommunityName() {
        return prefs.getString("community_name", "");
    }
    
    public static void setCommunityDistrict(String communityDistrict) {
        prefs.edit().putString("community_district", communityDistrict).apply();
    }
    
    public static void setMerchantId(String merchant_id) {
        prefs.edit().putString("merchant_id", merchant_id).apply();
    }
    
    public static int getCommSettings() {
        return prefs.getInt("comm_settings", 0);
    }
    
    public static void setCommunityId(String communityId) {
        prefs.edit().putString("community_id", communityId).apply();
    }
    
    public static void setMerchantImage(String merchant_image) {
        prefs.edit().putString("merchant_image", merchant_image).apply();
    }
    
    public static String getContactsUrl() {
        return prefs.getString("contacts_url", "");
    }
    
    public static void setCommunityLogo(String communityLogo) {
        prefs.edit().putString("community_logo", communityLogo).apply();
    }
    
    public static void setMerchantName(String merchant_name) {
        prefs.edit().putString("merchant_name", merchant_name).apply();
    }
    
    public static boolean getSaved() {
        return prefs.getBoolean("saved", false);
    }
    
    public static void setCommunityName(String communityName) {
        prefs.edit().putString("community_name", communityName).apply();
    }
    
    public static void setMerchantOrderData(String merchant_order_data) {
        prefs.edit().putString("merchant_order_data", merchant_order_data).apply();
    }
    
    public static String getPushToken() {
        // Does not read the preferences file: it asks Firebase Instance ID for the current token
        // on each call, and the result can be null before a token has been issued.
        return FirebaseInstanceId.getInstance().getToken();
    }
    
    public static void setCommSettings(int settings) {
        prefs.edit().putInt("comm_settings", settings).apply();
    }
    
    public static void setRateOrderFlag(boolean rate_order_flag) {
        prefs.edit().putBoolean("rate_order_flag", rate_order_flag).apply();
    }
    
    public static int getGpMaxDays() {
        // Defaults to 3 days when never set, while getMaxDays uses its own key and defaults to 7.
        return prefs.getInt("gp_maxDays", 3);
    }
    
    public static void setContactsUrl(String contactsUrl) {
        prefs.edit().putString("contacts_url", contactsUrl).apply();
    }
    
    public static void setRateOrderId(String rate_order_id) {
        prefs.edit().putString("rate_order_id", rate_order_id).apply();
    }
    
    public static ArrayList<PassScheduleDto> getGatePassSchedule() {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<PassScheduleDto>>() {}.getType();
        return gson.fromJson(prefs.getString("gate_passSchedule", ""), type);
    }
    
    public static void setSaved(boolean saved) {
        prefs.edit().putBoolean("saved", saved).apply();
    }
    
    public static void setRateOrderNotificationId(int rate_order_notification_id) {
        prefs.edit().putInt("rate_order_notification_id", rate_order_notification_id).apply();
    }
    
    public static String getHeaderBgColor() {
        // Both header colour defaults are hex strings in #rrggbb form, so callers can parse them
        // as colours without checking for "".
        return prefs.getString("header_bg_color", "#1976d2");
    }
    
    public static void setGpMaxDays(int gp_maxDays) {
        prefs.edit().putInt("gp_maxDays", gp_maxDays).apply();
    }
    
    public static void setRateOrderMerchantName(String rate_order_merchant_name) {
        prefs.edit().putString("rate_order_merchant_name", rate_order_merchant_name).apply();
    }
    
    public static String getHeaderTextColor() {
        return prefs.getString("header_text_color", "#ffffff");
    }
    
    public static void setHeaderBgColor(String header_bg_color) {
        prefs.edit().putString("header_bg_color", header_bg_color).apply();
    }
    
    public static void setServiceOrderData(String serviceOrderData) {
        prefs.edit().putString("service_order_data", serviceOrderData).apply();
    }

    public static double getLocationLat() {
        double latitud;
        try {
            // Coordinates are kept as strings (see setLocationLat), so they are parsed here: a
            // stored "25.76" gives 25.76, while text that will not parse is logged and replaced by
            // 0.0.
            latitud = Double.parseDouble(prefs.getString("location_lat", "0.0"));
        }
        catch (Exception ex) {
            ex.printStackTrace();
            latitud = 0.0;
        }
        return latitud;
    }
    
    public static void setHeaderTextColor(String header_text_color) {
        prefs.edit().putString("header_text_color", header_text_color).apply();
    }
    
    public static double getLocationLong() {
        double longitud;
        try {
            // Same parsing and fallback as getLocationLat, applied to the "location_long" key.
            longitud = Double.parseDouble(prefs.getString("location_long", "0.0"));
        }
        catch (Exception ex) {
            ex.printStackTrace();
            longitud = 0.0;
        }
        return longitud;
    }
    
    public static void setCatList(String cat_list) {
        prefs.edit().putString("cat_list", cat_list).apply();
    }
    
    public static double getLocationRadius() {
        // Parsed like the latitude but without a catch, so a non-numeric stored string raises
        // NumberFormatException in the caller; an unset key gives 0.0.
        return Double.parseDouble(prefs.getString("location_radius", "0.0"));
    }
    
    public static void setNotificationId(String notification_id) {
        prefs.edit().putString("notification_id", notification_id).apply();
    }
    
    public static String getMapUrl() {
        return prefs.getString("map_url", "");
    }
    
    public static void setNotificationIndex(int notification_index) {
        prefs.edit().putInt("notification_index", notification_index).apply();
    }
    
    public static int getMaxDays() {
        return prefs.getInt("max_days", 7);
    }
    
    public static void setLocationLat(String location_lat) {
        // Takes text rather than a double because the getters parse the stored string; passing
        // anything but a decimal number string makes getLocationLat return 0.0.
        prefs.edit().putString("location_lat", location_lat).apply();
    }
    
    public static String getMerchantId() {
        return prefs.getString("merchant_id", "");
    }
    
    public static void setLocationLong(String location_long) {
        prefs.edit().putString("location_long", location_long).apply();
    }
    
    public static List<PropertyDto> getPropertyObject() {
        Gson gson = new Gson();
        Type type = new TypeToken<List<PropertyDto>>() {}.getType();
        // Reverses setPropertyObject with a TypeToken for List<PropertyDto>; returns null when no
        // list was ever stored, because Gson yields null for the empty default.
        return gson.fromJson(prefs.getString("propertyObject", ""), type);
    }
    
    public static void setLocationRadius(String location_radius) {
        // Stored as text and parsed by getLocationRadius, which throws if the string is not a
        // decimal number.
        prefs.edit().putString("location_radius", location_radius).apply();
    }
    
    public static int getNotificationCounter() {
        return prefs.getInt("notification_counter", 0);
    }
    
    public static void setMaxDays(int max_days) {
        prefs.edit().putInt("max_days", max_days).apply();
    }
    
    public static int getReopenLimits() {
        return prefs.getInt("reopen_limits", 0);
    }
    
    public static void setMenuColor(String menuColor) {
        prefs.edit().putString("menu_color", menuColor).apply();
    }
    
    public static String getMerchantOrderData() {
        return prefs.getString("merchant_order_data", "");
    }
    
    public static void setMenuColorText(String menuColorText) {
        prefs.edit().putString("menu_color_text", menuColorText).apply();
    }
}
