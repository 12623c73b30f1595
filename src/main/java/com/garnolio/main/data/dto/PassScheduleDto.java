package com.garnolio.main.data.dto;

/**
 * A gate or beach pass schedule entry, cached by UserPrefs as JSON.
 */
public class PassScheduleDto {
}
