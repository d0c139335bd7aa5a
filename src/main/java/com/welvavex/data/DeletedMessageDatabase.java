/*
 * SQLite store for deleted messages, grouped by chat title. onCreate creates both tables together:
 * DeleteMessage holds each saved message with its title, text and time, and ChatTitle holds one
 * row per chat with the time it was last saved or updated. The tables are linked only by title
 * text, with no foreign key, so deleteChat and clearAll remove rows from both. Times are stored as
 * formatted clock strings with no date part.
 */
package com.welvavex.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DeletedMessageDatabase extends SQLiteOpenHelper
{


    public DeletedMessageDatabase(Context context)
    {
        super(context, "DeletedMessages.db", null, 1);
        // Opening the database here creates the file and tables on first construction, so onCreate
        // has run before any other method is used.
        this.getWritableDatabase();
    }

    public String saveDeletedMessage(String title,String text)
    {

        SQLiteDatabase db=this.getWritableDatabase();
        // For example, at 14:05 the pattern "HH:mm a" yields "14:05 PM": only hour, minute and the
        // AM/PM marker are kept, with no date.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm a");
        String formattedDate = sdf.format(Calendar.getInstance().getTime());
        ContentValues values=new ContentValues();
        values.put("Title",title);
        values.put("Text", text);
        values.put("Date", formattedDate);
        db.insert("DeleteMessage", null, values);

        // Returns, as a string, the ID that getLastId reads after the insert.
        return getLastId();
    }

    public void clearAll(){
        SQLiteDatabase db=this.getWritableDatabase();
        // Empties both tables but keeps the AUTOINCREMENT counters, so new IDs continue from the
        // old maximum.
        db.execSQL("DELETE FROM " + "DeleteMessage");
        db.execSQL("DELETE FROM " + "ChatTitle");

        db.close();
    }

    public void deleteMessagesByTitle(String title){
        SQLiteDatabase db=this.getWritableDatabase();
        // String.valueOf turns a null title into the text "null", so a null argument matches rows
        // titled "null" rather than NULL.
        db.execSQL("DELETE FROM DeleteMessage WHERE Title= ?", new Object[]{String.valueOf(title)});
        db.close();
    }

    public ArrayList<ChatTitle> getChatTitles(){

        // Opening for write first makes sure the database and tables exist before the read.
        this.getWritableDatabase();

        ArrayList<ChatTitle> titles=new ArrayList<>();

        String query = "SELECT * FROM ChatTitle";

        Cursor c = this.getReadableDatabase().rawQuery(query, null);

        if (c != null) {
            c.moveToFirst();

            // moveToFirst returns false for an empty table, in which case an empty list is
            // returned.
            if (c.moveToFirst()) {
                do {
                    titles.add(new ChatTitle(c.getString(c.getColumnIndex("Title")),
                            c.getString(c.getColumnIndex("Date"))));

                } while (c.moveToNext());
            }
            c.close();

        }
        return titles;
    }

    public void deleteChat(String title){
        SQLiteDatabase db=this.getWritableDatabase();
        // Removes the chat row first, then its messages through deleteMessagesByTitle.
        db.execSQL("DELETE FROM ChatTitle WHERE Title= ?", new Object[]{String.valueOf(title)});
        deleteMessagesByTitle(title);
        db.close();
    }

    public String getLastId(){
        // Reads every message and takes the ID from the last row the cursor returns; the result is
        // an empty string when the table has no rows.
        Cursor c=this.getWritableDatabase().rawQuery( "SELECT * FROM DeleteMessage",null);
        String id="";
        if(c.moveToLast()) {
            id = c.getString(c.getColumnIndex("ID"));
        }
        c.close();
        return id;
    }


    public List<DeletedMessage> getMessagesByTitle(String title){
        this.getWritableDatabase();
        List<DeletedMessage> messages=new ArrayList<>();
        String query = "SELECT * FROM DeleteMessage where Title =+?";
        Cursor c = this.getReadableDatabase().rawQuery(query, new String[]{String.valueOf(title)});
        if (c != null) {
            c.moveToFirst();
            if (c.moveToFirst()) {
                do {
                    messages.add(new DeletedMessage(c.getString(c.getColumnIndex("Title")),
                                                    c.getString(c.getColumnIndex("Text")),
                                                    c.getString(c.getColumnIndex("Date"))));

                } while (c.moveToNext());
            }
            c.close();
        }
        return messages;
    }

    public String getLastTextByTitle(String title){

        // Takes the Text of the last matching row the cursor returns; the result is an empty
        // string when the title has no messages.
        Cursor c=this.getWritableDatabase().rawQuery( "SELECT Text FROM DeleteMessage WHERE Title = ?", new String[]{String.valueOf(title)});
        String lastText="";
        if(c.moveToLast()) {
            lastText = c.getString(c.getColumnIndex("Text"));
        }
        c.close();
        return lastText;
    }

    public boolean hasMessages(String title){
        Cursor c=this.getWritableDatabase().rawQuery( "SELECT * FROM DeleteMessage where Title =+?", new String[]{String.valueOf(title)});
        // Returns true when at least one message is stored under the title.
        if (c != null && c.getCount() > 0) {
            c.close();
            Log.e("hhh", "true");
            return true;
        }
        c.close();
        return false;
    }

    public Boolean hasChatTitle(String title){

        // LIKE makes the match case-insensitive for ASCII letters and lets % and _ in the title
        // act as wildcards.
        Cursor c=this.getWritableDatabase().rawQuery( "SELECT Title FROM ChatTitle WHERE Title like ?", new String[]{String.valueOf(title)});
        if(c.getCount()<=0){
            c.close();
            return false;
        }
        c.close();
        return true;
    }

    /**
     * Returns false only when insert reports -1. Title has no uniqueness constraint, so a repeated
     * title adds another row unless callers check hasChatTitle first.
     */
    public boolean saveChatTitle(String title){
        SQLiteDatabase db=this.getWritableDatabase();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm a");
        String formattedDate = sdf.format(Calendar.getInstance().getTime());
        ContentValues values=new ContentValues();
        values.put("Title",title);
        values.put("Date", formattedDate);
        long inserted= db.insert("ChatTitle", null, values);
        return inserted != -1;
    }

    public void updateChatTime(String title){
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm a");
        String formattedDate = sdf.format(Calendar.getInstance().getTime());
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("Date", formattedDate);
        // Sets every ChatTitle row with exactly this title to the current time.
        db.update("ChatTitle",values,"Title= ?", new String[]{String.valueOf(title)});
        db.close();
    }



    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // Neither Title column has an index or unique constraint; both tables are matched by title
        // text.
        String query = "CREATE TABLE DeleteMessage (ID INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT,Text TEXT,Date TEXT) ";
        db.execSQL(query);
        query = "CREATE TABLE ChatTitle (ID INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT,Date TEXT) ";
        db.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Any version change discards all stored messages and chats, then recreates empty tables.
        db.execSQL("DROP TABLE IF EXISTS DeleteMessage");
        db.execSQL("DROP TABLE IF EXISTS ChatTitle");
        onCreate(db);

    }
}
