package com.rallario.sqlite;

/**
 * Implemented by table classes that receive the inserted row id.
 */
public interface ID {
    /**
     * insertSync sets this to the inserted row id.
     */
    public int getId();
    public void setId(int id);
}
