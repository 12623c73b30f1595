/*
 * Checks, under Robolectric, that the UserPrefs accessors round-trip each value through the
 * private preferences file "UserDataConf", reading some back through the getters and others
 * straight from the file through raw. Each test expects a fresh file and a started
 * MainApplication, so the defaults asserted before any write (first launch true, header colors,
 * max days, null lists) hold only while no earlier write reaches the test. Numbers, location and
 * cached lists are checked for how the getters parse or rebuild stored text, including the inputs
 * that read zero, null or throw.
 */
package com.garnolio.main.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnolio.main.MainApplication;
import com.garnolio.main.data.dto.PassScheduleDto;
import com.garnolio.main.data.dto.PropertyDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Each test uses the static accessors as the started app opened them; no test constructs UserPrefs first. */
@RunWith(RobolectricTestRunner.class)
public class UserPrefsTest {

    /**
     * Opens the same file name and mode the accessors write to, so a test can check which key a
     * setter used and what type it stored; JUnit makes a new test instance for each test, so this
     * handle is taken after that test's application has started.
     */
    private final SharedPreferences raw =
            RuntimeEnvironment.getApplication().getSharedPreferences("UserDataConf", Context.MODE_PRIVATE);

    @Test
    public void sessionAndProfile() {
        // The static accessors work only once MainApplication.onCreate has built a UserPrefs, so
        // this confirms Robolectric started that class rather than a plain Application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        // On a fresh file first launch reads true; it turns false only after setFirstLaunch(false)
        // below.
        assertTrue(UserPrefs.getFirstLaunch());
        UserPrefs.setAccessToken("access");
        UserPrefs.setRefreshToken("refresh");
        UserPrefs.setEmail("ana@example.com");
        UserPrefs.setName("Ana");
        UserPrefs.setUserMobile("555");
        UserPrefs.setUserGender("f");
        UserPrefs.setUserType("primary_tenant");
        UserPrefs.setOriginalProfile("original.jpg");
        UserPrefs.setResizedProfile("resized.jpg");
        UserPrefs.setUserSocialStatus(2);
        UserPrefs.setUserPermissions(true);
        UserPrefs.setFirstLaunch(false);
        UserPrefs.setFirstLogin(true);
        UserPrefs.setGuestLoggedIn(true);
        UserPrefs.setMemberType(true);
        UserPrefs.setPrimaryTenant(true);
        UserPrefs.setResident(true);
        // setUserPass and setUserPassword both feed getUserPassword, and the later write wins:
        // "secret", then "secret2".
        UserPrefs.setUserPass("secret");
        assertEquals("secret", UserPrefs.getUserPassword());
        UserPrefs.setUserPassword("secret2");
        assertEquals("secret2", UserPrefs.getUserPassword());
        // The string values are compared in the order they were set, so a key shared or swapped
        // between two accessors shows up as a mismatch at its position.
        assertEquals(Arrays.asList("access", "refresh", "ana@example.com", "Ana", "555", "f", "primary_tenant",
                        "original.jpg", "resized.jpg"),
                Arrays.asList(UserPrefs.getAccessToken(), UserPrefs.getRefreshToken(), UserPrefs.getEmail(),
                        UserPrefs.getName(), UserPrefs.getUserMobile(), UserPrefs.getUserGender(),
                        UserPrefs.getUserType(), UserPrefs.getOriginalProfile(), UserPrefs.getResizedProfile()));
        // Reading the social status with getInt checks both its key and that it is stored as an
        // integer.
        assertEquals(2, raw.getInt("user_social_status", 0));
        assertFalse(UserPrefs.getFirstLaunch());
        assertTrue(UserPrefs.getFirstLogin() && UserPrefs.getGuestLoggedIn() && UserPrefs.getMemberType()
                && UserPrefs.getPrimaryTenant() && UserPrefs.getResident());

        // A second instance on the same application sees what the static setters wrote:
        // getUserPermissions below returns true from setUserPermissions(true) above, so instance
        // and static accessors share one store.
        UserPrefs userPrefs = new UserPrefs(RuntimeEnvironment.getApplication());
        userPrefs.setUserId("u1");
        userPrefs.setLanguageSelected("es");
        // setLanguageSelected stores the code under language_selected, while markLanguageSelected
        // sets the separate isLanguageSelected flag; the raw checks below confirm both.
        userPrefs.markLanguageSelected();
        assertEquals("u1", UserPrefs.getUserId());
        assertTrue(userPrefs.getUserPermissions());
        assertEquals("es", raw.getString("language_selected", null));
        assertTrue(raw.getBoolean("isLanguageSelected", false));
    }

    @Test
    public void firstLoginReadsFalseWhenItsKeyHoldsNoBoolean() {
        // A string under the boolean key makes the getter report false instead of failing.
        raw.edit().putString("isFirstLogin", "yes").commit();
        assertFalse(UserPrefs.getFirstLogin());
    }

    @Test
    public void communityAndLooks() {
        // Before any write the header colors read the defaults #1976d2 and #ffffff, and the public
        // area URL reads null.
        assertEquals("#1976d2", UserPrefs.getHeaderBgColor());
        assertEquals("#ffffff", UserPrefs.getHeaderTextColor());
        assertNull(UserPrefs.getPublicAreaUrl());
        UserPrefs.setCommunityId("c1");
        UserPrefs.setCommunityName("Palms");
        UserPrefs.setCommunityLogo("logo.png");
        UserPrefs.setCommunityDistrict("North");
        UserPrefs.setCommunitiesList("[c1,c2]");
        UserPrefs.setCommunitiesListIds("c1,c2");
        UserPrefs.setCommunitiesStates("open");
        UserPrefs.setCommSettings(5);
        UserPrefs.setHeaderBgColor("#000000");
        UserPrefs.setHeaderTextColor("#111111");
        UserPrefs.setNavColor("#222222");
        UserPrefs.setMenuColor("#333333");
        UserPrefs.setMenuColorText("#444444");
        UserPrefs.setBottomColorText("#555555");
        UserPrefs.setPlusMenuColor("#666666");
        UserPrefs.setContactsUrl("contacts");
        UserPrefs.setPublicAreaUrl("public");
        UserPrefs.setPublicAreaUrlVersion(3);
        // The map and policies URLs are written straight into the file, so their getters are
        // checked against the keys map_url and polices_url.
        raw.edit().putString("map_url", "map").putString("polices_url", "polices").commit();
        assertEquals(Arrays.asList("c1", "Palms", "logo.png", "North", "[c1,c2]", "c1,c2", "open", "#000000",
                        "#111111", "contacts", "public", "map", "polices"),
                Arrays.asList(UserPrefs.getCommunityId(), UserPrefs.getCommunityName(), UserPrefs.getCommunityLogo(),
                        UserPrefs.getCommunityDistrict(), UserPrefs.getCommunitiesList(),
                        UserPrefs.getCommunitiesListIds(), UserPrefs.getCommunitiesStates(),
                        UserPrefs.getHeaderBgColor(), UserPrefs.getHeaderTextColor(), UserPrefs.getContactsUrl(),
                        UserPrefs.getPublicAreaUrl(), UserPrefs.getMapUrl(), UserPrefs.getPolicesUrl()));
        assertEquals(5, UserPrefs.getCommSettings());
        // These five colors are read through no getter here, so they are checked by key in the
        // file.
        assertEquals(Arrays.asList("#222222", "#333333", "#444444", "#555555", "#666666"),
                Arrays.asList(raw.getString("nav_color", null), raw.getString("menu_color", null),
                        raw.getString("menu_color_text", null), raw.getString("bottom_color_text", null),
                        raw.getString("plus_menu_color", null)));
        // The version is stored as an int under public_area_url_version.
        assertEquals(3, raw.getInt("public_area_url_version", 0));
    }

    @Test
    public void locationReadsStoredTextAsNumbers() {
        // Latitude, longitude and radius are stored as text and the getters parse them: "-99.25"
        // reads back as the double -99.25.
        UserPrefs.setLocationLat("19.5");
        UserPrefs.setLocationLong("-99.25");
        UserPrefs.setLocationRadius("1.5");
        assertEquals(19.5, UserPrefs.getLocationLat(), 0);
        assertEquals(-99.25, UserPrefs.getLocationLong(), 0);
        assertEquals(1.5, UserPrefs.getLocationRadius(), 0);
    }

    @Test
    public void locationNonNumbersReadZeroButRadiusThrows() {
        // Text that is no number reads 0.0 for latitude and longitude, but the radius getter lets
        // the NumberFormatException through, so a caller of getLocationRadius gets an exception on
        // such text.
        UserPrefs.setLocationLat("north");
        UserPrefs.setLocationLong("west");
        UserPrefs.setLocationRadius("far");
        assertEquals(0.0, UserPrefs.getLocationLat(), 0);
        assertEquals(0.0, UserPrefs.getLocationLong(), 0);
        assertThrows(NumberFormatException.class, UserPrefs::getLocationRadius);
    }

    @Test
    public void cachedListsComeBackAsTheirClassesAndNullWhileUnset() {
        // While unset, each cached list reads null, not empty; after a write the JSON round trip
        // rebuilds lists of the same size, 2, 1 and 2 here, whose elements are instances of the
        // DTO class.
        assertNull(UserPrefs.getPropertyObject());
        assertNull(UserPrefs.getGatePassSchedule());
        assertNull(UserPrefs.getBeachPassSchedule());
        UserPrefs.setPropertyObject(Arrays.asList(new PropertyDto(), new PropertyDto()));
        UserPrefs.setGatePassSchedule(new ArrayList<>(Arrays.asList(new PassScheduleDto())));
        UserPrefs.setBeachPassSchedule(new ArrayList<>(Arrays.asList(new PassScheduleDto(), new PassScheduleDto())));
        assertEquals(2, UserPrefs.getPropertyObject().size());
        assertEquals(PropertyDto.class, UserPrefs.getPropertyObject().get(1).getClass());
        assertEquals(1, UserPrefs.getGatePassSchedule().size());
        assertEquals(PassScheduleDto.class, UserPrefs.getGatePassSchedule().get(0).getClass());
        assertEquals(2, UserPrefs.getBeachPassSchedule().size());
        assertEquals(PassScheduleDto.class, UserPrefs.getBeachPassSchedule().get(1).getClass());
    }

    @Test
    public void countersLimitsAndOrders() {
        // Before any write the max days read 7 and the gate pass max days 3.
        assertEquals(7, UserPrefs.getMaxDays());
        assertEquals(3, UserPrefs.getGpMaxDays());
        UserPrefs.setMessageCounter(4);
        UserPrefs.setNotificationCounter(6);
        UserPrefs.setNotificationId("n9");
        UserPrefs.setNotificationIndex(2);
        UserPrefs.setReopenLimits(1);
        UserPrefs.setMaxDays(14);
        UserPrefs.setGpMaxDays(5);
        UserPrefs.setRateOrderFlag(true);
        UserPrefs.setRateOrderId("o7");
        UserPrefs.setRateOrderNotificationId(8);
        UserPrefs.setRateOrderMerchantName("Deli");
        UserPrefs.setMerchantId("m1");
        UserPrefs.setMerchantName("Deli");
        UserPrefs.setMerchantImage("deli.png");
        UserPrefs.setMerchantOrderData("{merchant}");
        UserPrefs.setServiceOrderData("{service}");
        UserPrefs.setCatList("[food]");
        UserPrefs.setSaved(true);
        // The integer getters are compared in the order set; 14 and 5 replace the defaults 7 and 3
        // checked above.
        assertEquals(Arrays.asList(4, 6, 1, 14, 5, 8),
                Arrays.asList(UserPrefs.getMessageCounter(), UserPrefs.getNotificationCounter(),
                        UserPrefs.getReopenLimits(), UserPrefs.getMaxDays(), UserPrefs.getGpMaxDays(),
                        UserPrefs.getRateOrderNotificationId()));
        assertEquals(Arrays.asList("o7", "Deli", "m1", "{merchant}", "{service}"),
                Arrays.asList(UserPrefs.getRateOrderId(), UserPrefs.getRateOrderMerchantName(),
                        UserPrefs.getMerchantId(), UserPrefs.getMerchantOrderData(), UserPrefs.getServiceOrderData()));
        assertTrue(UserPrefs.getRateOrderFlag() && UserPrefs.getSaved());
        // Notification id, merchant name and image and the category list are checked by key in the
        // file.
        assertEquals(Arrays.asList("n9", "Deli", "deli.png", "[food]"),
                Arrays.asList(raw.getString("notification_id", null), raw.getString("merchant_name", null),
                        raw.getString("merchant_image", null), raw.getString("cat_list", null)));
        assertEquals(2, raw.getInt("notification_index", 0));
    }

    @Test
    public void pushTokenIsTheSameOnEachCallAndNotStored() {
        // getPushToken returns a nonempty token, the same on a repeat call, and writes nothing to
        // the preferences file, which stays empty.
        String token = UserPrefs.getPushToken();
        assertFalse(token.isEmpty());
        assertEquals(token, UserPrefs.getPushToken());
        assertTrue(raw.getAll().isEmpty());
    }
}
