/*
 * Holds one DeleteMessage row: its chat title, message text and formatted time. Only the text and
 * date have getters.
 */
package com.welvavex.data;

public class DeletedMessage {


String title;
String text;
String date;

public DeletedMessage(String title, String text, String date) {
        this.title=title;
        this.text=text;
        this.date=date;
        }

public String getText() {
        return text;
        }

public String getDate() {
        return date;
        }
}
