/*
 * Holds a chat title and the time string stored with it in the ChatTitle table.
 */
package com.welvavex.data;

public class ChatTitle {

    String title;
    String date;

    public ChatTitle(String title, String date) {
        this.title = title;
        this.date = date;

    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }
}
