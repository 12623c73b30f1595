package com.garnolio.main.unit.types;

/**
 * Maps the server's user type names to the integer-valued strings that the unit lists filter on.
 */
public class UserTypeMapper {

    public static String userTypesInIntegerValue(String userType) {
        if ("primary_tenant".equals(userType)) {
            return "0";
        } else if ("secondary_tenant".equals(userType)) {
            return "2";
        }
        return userType;
    }
}
