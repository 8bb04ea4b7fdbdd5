/*
 * Checks that tr falls back to the key itself, with any arguments ignored.
 */
package pl.ralletra.i18n;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AmodI18nTest {
    @Test
    void unknownKeyShowsItselfWithOrWithoutArguments() {
        assertEquals("no.such.key", AmodI18n.tr("no.such.key"));
        assertEquals("no.such.key", AmodI18n.tr("no.such.key", 3, "x"));
    }
}
