/*
 * Enum of two note fields, each exposing its lowercase string as its PreferenceEnum value.
 */
package app.notes;

import app.export.PreferenceEnum;

public enum NoteField implements PreferenceEnum {
    TITLE("title"),
    CONTENT("content");

    public final String value;

    NoteField(String value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
