/*
 * Runs under Robolectric and checks how DeletedMessageDatabase matches chat titles. The title
 * check matches loosely, ignoring case and treating the underscore as a wildcard. Message reads
 * and chat deletion need the exact title, and the last text is the newest message or an empty
 * string.
 */
package com.welvavex.data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeletedMessageDatabaseTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own database object.
     */
    private final DeletedMessageDatabase database = new DeletedMessageDatabase(RuntimeEnvironment.getApplication());

    @Test
    public void titleLookupIsLikeWhileReadAndDeleteAreExact() {
        database.saveDeletedMessage("Ann", "hi");
        database.saveChatTitle("Ann");

        assertTrue(database.hasChatTitle("ann"));
        // The underscore stands for any one character, so "A_n" still finds "Ann".
        assertTrue(database.hasChatTitle("A_n"));
        assertTrue(database.getMessagesByTitle("ann").isEmpty());

        // The case differs from "Ann", so nothing is deleted and both the title and its message
        // remain.
        database.deleteChat("ann");
        assertEquals(1, database.getChatTitles().size());
        assertEquals(1, database.getMessagesByTitle("Ann").size());
    }

    @Test
    public void lastTextIsTheNewestOrEmptyAndAnUnknownTitleHasNoMessages() {
        database.saveDeletedMessage("Ann", "first");
        database.saveDeletedMessage("Ann", "second");
        database.saveDeletedMessage("Bob", "other");

        assertEquals("second", database.getLastTextByTitle("Ann"));
        assertEquals("", database.getLastTextByTitle("Cy"));
        assertTrue(database.hasMessages("Ann"));
        assertFalse(database.hasMessages("Cy"));
    }
}
