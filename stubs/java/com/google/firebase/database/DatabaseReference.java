package com.google.firebase.database;

import com.google.gson.Gson;

/**
 * Stand-in for a Firebase Realtime Database location (see FirebaseDatabase): setValue keeps the
 * value's JSON at this path, getValue (stand-in only) gives back what was kept there, or null.
 */
public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    public void setValue(Object value) {
        if (value == null) database.values.remove(path);
        else database.values.put(path, new Gson().toJson(value));
    }

    public String getValue() {
        return database.values.get(path);
    }
}
