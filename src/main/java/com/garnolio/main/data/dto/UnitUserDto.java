package com.garnolio.main.data.dto;

/**
 * A unit-user record as the server sends it.
 */
public class UnitUserDto {
    public String userId;
    public String firstName;
    public String lastName;
    public String rentStartDate;
    public String status;
    public String userType;
}
