/*
 * Checks how UnitUser builds itself from server records, filters a unit's users by status and by
 * the viewer's mapped type, and carries itself through a Parcel. fromUserDto joins first and last
 * name and maps the type through UserTypeMapper, so primary_tenant becomes "0", secondary_tenant
 * "2" and owner stays "owner". The filters also read the viewer's own id from UserPrefs, so each
 * filter test stores "me" first.
 */
package com.garnolio.main.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.garnolio.main.data.dto.UnitUserDto;
import com.garnolio.main.prefs.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnitUserTest {

    /** Active and pending records of every kind; the viewer's own id is "me". */
    private final List<UnitUserDto> records = Arrays.asList(
            dto("me", "primary_tenant", "active"), dto("s1", "secondary_tenant", "active"),
            dto("o1", "owner", "active"), dto("s2", "secondary_tenant", "pending"),
            dto("me", "owner", "pending"), dto("o2", "owner", "pending"));

    /**
     * Every record gets the names First and Last, so each built user's name is "First Last".
     */
    private static UnitUserDto dto(String userId, String userType, String status) {
        UnitUserDto dto = new UnitUserDto();
        dto.userId = userId;
        dto.firstName = "First";
        dto.lastName = "Last";
        dto.rentStartDate = "2026-01-01";
        dto.status = status;
        dto.userType = userType;
        return dto;
    }

    /**
     * Keeps list order, so the assertions check both which users pass a filter and that input
     * order is kept.
     */
    private static List<String> ids(List<UnitUser> users) {
        List<String> ids = new ArrayList<>();
        for (UnitUser user : users) {
            ids.add(user.getUserId());
        }
        return ids;
    }

    @Test
    public void fromUserDtoJoinsNameAndMapsType() {
        UnitUser user = UnitUser.fromUserDto(dto("s1", "secondary_tenant", "active"));
        assertEquals("First Last", user.getUserName());
        assertEquals("2", user.getUserType());
        assertEquals("s1", user.getUserId());
        assertEquals("2026-01-01", user.getRentStartDate());
        assertEquals("active", user.getUnitStatus());
        // Unmapped types such as owner pass through unchanged.
        assertEquals("0", UnitUser.fromUserDto(dto("me", "primary_tenant", "active")).getUserType());
        assertEquals("owner", UnitUser.fromUserDto(dto("o1", "owner", "active")).getUserType());
    }

    @Test
    public void activeUsersFollowTheViewersType() {
        new UserPrefs(RuntimeEnvironment.getApplication()).setUserId("me");
        // Type "0" keeps every active record in input order; type "2" drops the owner o1; another
        // type such as "1" keeps none.
        assertEquals(Arrays.asList("me", "s1", "o1"), ids(UnitUser.activeUsers(records, "0")));
        assertEquals(Arrays.asList("me", "s1"), ids(UnitUser.activeUsers(records, "2")));
        assertTrue(UnitUser.activeUsers(records, "1").isEmpty());
        // A null list throws a NullPointerException whose message names unitUsers, rather than
        // returning an empty list.
        NullPointerException error = assertThrows(NullPointerException.class, () -> UnitUser.activeUsers(null, "0"));
        assertEquals("unitUsers is marked @NonNull but is null", error.getMessage());
    }

    @Test
    public void pendingUsersFollowTheViewersType() {
        new UserPrefs(RuntimeEnvironment.getApplication()).setUserId("me");
        assertEquals(Arrays.asList("s2", "me", "o2"), ids(UnitUser.pendingUsers(records, "0")));
        // With type "2" the pending owner "me" stays while the pending owner o2 is dropped; the
        // two records differ only in id, so the viewer's own record is kept whatever its type.
        assertEquals(Arrays.asList("s2", "me"), ids(UnitUser.pendingUsers(records, "2")));
        assertTrue(UnitUser.pendingUsers(records, "1").isEmpty());
        NullPointerException error = assertThrows(NullPointerException.class, () -> UnitUser.pendingUsers(null, "0"));
        assertEquals("unitUsers is marked @NonNull but is null", error.getMessage());
    }

    @Test
    public void parcelCarriesNestedListsAndKeepsNullListNull() {
        UnitUser unit = UnitUser.fromUserDto(dto("me", "primary_tenant", "active"));
        unit.setActiveUsersList(UnitUser.activeUsers(records, "0"));
        Parcel parcel = Parcel.obtain();
        unit.writeToParcel(parcel, 0);
        // Rewinds to the start so createFromParcel reads what writeToParcel wrote; without it
        // reading would begin past the written data.
        parcel.setDataPosition(0);
        UnitUser back = UnitUser.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(Arrays.asList("me", "First Last", "0", "2026-01-01", "active"),
                Arrays.asList(back.getUserId(), back.getUserName(), back.getUserType(), back.getRentStartDate(),
                        back.getUnitStatus()));
        // The nested list comes back in its order with each entry's mapped type, and the pending
        // list that was never set stays null rather than empty.
        assertEquals(Arrays.asList("me", "s1", "o1"), ids(back.getActiveUsersList()));
        assertEquals("owner", back.getActiveUsersList().get(2).getUserType());
        assertNull(back.getPendingUsersList());
    }
}
