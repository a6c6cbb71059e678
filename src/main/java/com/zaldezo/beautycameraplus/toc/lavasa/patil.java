package com.zaldezo.beautycameraplus.toc.lavasa;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zaldezo.beautycameraplus.toc.magajmari.Charulatha;
import com.zaldezo.beautycameraplus.toc.magajmari.Dominique;
import com.zaldezo.beautycameraplus.toc.magajmari.Mani;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The app's database: sticker packs, bundled backgrounds and the listed apps. Its schema and rows
 * are the statements of assets/database.sql, run when the database is created.
 */
public class patil extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "photo_editor.db";
    private final Context context;

    public patil(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open("database.sql"); Scanner scanner = new Scanner(in, "UTF-8")) {
            for (String statement : scanner.useDelimiter("\\A").next().split(";")) {
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            Log.e("patil", "database.sql", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * One entry per sticker pack: the pack's name with its favicon.
     */
    public ArrayList<Dominique> getAllStrickers() {
        return getStickers("SELECT Category, Images FROM Sticker WHERE Images = ? ORDER BY rowid", "favicon.png");
    }

    /**
     * Every row of the pack, its favicon, promo and zip rows too.
     */
    public ArrayList<Dominique> getStickerByCategory(String category) {
        return getStickers("SELECT Category, Images FROM Sticker WHERE Category = ? ORDER BY rowid", category);
    }

    private ArrayList<Dominique> getStickers(String sql, String arg) {
        ArrayList<Dominique> list = new ArrayList<>();
        try (SQLiteDatabase db = getReadableDatabase(); Cursor c = db.rawQuery(sql, new String[]{arg})) {
            while (c.moveToNext()) {
                list.add(new Dominique(c.getString(0), c.getString(1)));
            }
        }
        return list;
    }

    /**
     * The category's bundled background drawables, by drawable name.
     */
    public ArrayList<Mani> getAllBackgrounds(String category) {
        ArrayList<Mani> list = new ArrayList<>();
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor c = db.rawQuery("SELECT Category, ImageName FROM Background WHERE Category = ? ORDER BY rowid", new String[]{category})) {
            while (c.moveToNext()) {
                list.add(new Mani(c.getString(0), c.getString(1)));
            }
        }
        return list;
    }

    public ArrayList<Charulatha> getTodayAppData() {
        return getApps("SELECT * FROM AppData WHERE Category = ? ORDER BY rowid");
    }

    public ArrayList<Charulatha> getAppdata() {
        return getApps("SELECT * FROM AppData WHERE Category <> ? ORDER BY rowid");
    }

    private ArrayList<Charulatha> getApps(String sql) {
        ArrayList<Charulatha> list = new ArrayList<>();
        try (SQLiteDatabase db = getReadableDatabase(); Cursor c = db.rawQuery(sql, new String[]{"Today"})) {
            while (c.moveToNext()) {
                list.add(new Charulatha(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6), c.getString(7)));
            }
        }
        return list;
    }
}
