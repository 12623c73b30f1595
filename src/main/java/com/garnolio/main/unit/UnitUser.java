/*
 * Builds parcelable unit-occupant models from UnitUserDto lists and splits them by status so they
 * can be shown or passed between Android components. activeUsers and pendingUsers apply the same
 * filter keyed by the caller's type code, and both convert each kept record through fromUserDto.
 * Fields go into and come out of a Parcel in one fixed order, and the nested user lists reuse
 * CREATOR recursively.
 */
package com.garnolio.main.unit;

import android.os.Parcel;
import android.os.Parcelable;

import com.garnolio.main.data.dto.UnitUserDto;
import com.garnolio.main.prefs.UserPrefs;
import com.garnolio.main.unit.types.UserTypeMapper;

import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

public class UnitUser extends ParcelableModel {

    String userId;
    String userName;
    String userType;
    ArrayList<UnitUser> activeUsersList;
    ArrayList<UnitUser> pendingUsersList;
    String rentStartDate;
    String unitStatus;


    /**
     * Keeps records whose status is anything but "pending". With userType "0" every such record is
     * kept; with "2" only secondary tenants and the record whose userId matches the stored
     * UserPrefs id are kept; any other code keeps none. Example: A (active, primary_tenant), B
     * (active, secondary_tenant) and C (pending), read with type "2" and a stored id of A, give
     * [A, B].
     */
    public static ArrayList<UnitUser> activeUsers(@NonNull List<UnitUserDto> unitUsers, String userType) {
        if (unitUsers == null) {
            // A null list fails at once with a clear message; userType must also be non-null,
            // because equals is called on it for each non-pending record.
            throw new NullPointerException("unitUsers is marked @NonNull but is null");
        }
        ArrayList<UnitUser> activeUsersList = new ArrayList<>();
        for (UnitUserDto dto : unitUsers) {
            if (!dto.status.equals("pending")) {
                if (userType.equals("0")) {
                    activeUsersList.add(fromUserDto(dto));
                } else if (userType.equals("2") && dto.userType.equals("secondary_tenant")) {
                    activeUsersList.add(fromUserDto(dto));
                } else if(userType.equals("2") && dto.userId.equals(UserPrefs.getUserId())) {
                    activeUsersList.add(fromUserDto(dto));
                }

            }
        }
        return activeUsersList;
    }


    public static UnitUser fromUserDto(@NonNull UnitUserDto unitUser) {

        if (unitUser == null) {
            throw new NullPointerException("unitUser is marked @NonNull but is null");
        }
        UnitUser user = new UnitUser();
        user.setUserId(unitUser.userId);
        // The display name is the first and last name joined by one space.
        user.setUserName(unitUser.firstName + " " + unitUser.lastName);
        user.setRentStartDate(unitUser.rentStartDate);
        user.setUnitStatus(unitUser.status);
        // The DTO's type text passes through UserTypeMapper, so this field holds the mapper's
        // result rather than the raw text.
        user.setUserType(UserTypeMapper.userTypesInIntegerValue(unitUser.userType));

        return user;
    }


    /**
     * The same filter as activeUsers with the status test inverted, so for one userType each
     * record ends up in at most one of the two lists.
     */
    public static ArrayList<UnitUser> pendingUsers(@NonNull List<UnitUserDto> unitUsers, String userType) {

        if (unitUsers == null) {
            throw new NullPointerException("unitUsers is marked @NonNull but is null");
        }
        ArrayList<UnitUser> pendingUsersList = new ArrayList<>();
        for (UnitUserDto dto : unitUsers) {
            if (dto.status.equals("pending")) {
                if (userType.equals("0")) {
                    pendingUsersList.add(fromUserDto(dto));
                } else if (userType.equals("2") && dto.userType.equals("secondary_tenant")) {
                    pendingUsersList.add(fromUserDto(dto));
                } else if(userType.equals("2") && dto.userId.equals(UserPrefs.getUserId())) {
                    pendingUsersList.add(fromUserDto(dto));
                }
            }
        }
        return pendingUsersList;
    }


    private UnitUser(Parcel in) {
        // Used only by CREATOR to rebuild an instance from a Parcel.
        readFromParcel(in);
    }

    public UnitUser () {

    }
    public ArrayList<UnitUser> getActiveUsersList() {
        return activeUsersList;
    }

    public ArrayList<UnitUser> getPendingUsersList() {
        return pendingUsersList;
    }

    public String getRentStartDate() {
        return rentStartDate;
    }

    public String getUnitStatus() {
        return unitStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    @Override
    public void readFromParcel(Parcel in) {
        // Reads must follow the order used in writeToParcel exactly; moving one read shifts every
        // field after it.
        userId = in.readString();
        userName = in.readString();
        userType = in.readString();
        // Each element of a nested list is rebuilt as a UnitUser through CREATOR, which reads that
        // element recursively.
        activeUsersList = in.createTypedArrayList(UnitUser.CREATOR);
        pendingUsersList = in.createTypedArrayList(UnitUser.CREATOR);
        rentStartDate = in.readString();
        unitStatus = in.readString();
    }

    public static final Parcelable.Creator<UnitUser> CREATOR = new Parcelable.Creator<UnitUser>() {

        @Override
        public UnitUser createFromParcel(Parcel parcel) {
            return new UnitUser(parcel);
        }

        @Override
        public UnitUser[] newArray(int size) {
            return new UnitUser[size];
        }
    };

    public void setActiveUsersList(ArrayList<UnitUser> activeUsersList) {
        this.activeUsersList = activeUsersList;
    }

    public void setPendingUsersList(ArrayList<UnitUser> pendingUsersList) {
        this.pendingUsersList = pendingUsersList;
    }

    public void setRentStartDate(String rentStartDate) {
        this.rentStartDate = rentStartDate;
    }

    public void setUnitStatus(String unitStatus) {
        this.unitStatus = unitStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(userType);
        // writeTypedList accepts a null list, and createTypedArrayList then reads it back as null,
        // so unset nested lists survive the round trip.
        dest.writeTypedList(activeUsersList);
        dest.writeTypedList(pendingUsersList);
        dest.writeString(rentStartDate);
        dest.writeString(unitStatus);
    }

}
