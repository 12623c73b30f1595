package com.garnolio.main.data.dto;

/**
 * A property of the user, cached by UserPrefs as JSON.
 */
public class PropertyDto {
}
