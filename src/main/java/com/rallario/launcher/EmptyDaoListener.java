/*
 * DAO listener whose five callbacks all do nothing, so ScreenItemListener can pass it to model
 * updates whose completion needs no reaction.
 */
package com.rallario.launcher;

import com.rallario.sqlite.DoodleSQLite;

import java.util.ArrayList;

final class EmptyDaoListener implements DoodleSQLite.SQLiteDAOListener {
    final ScreenItemListener owner;

    EmptyDaoListener(ScreenItemListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDeleteDone() {

    }

    @Override
    public <T> void onSelectAllDone(ArrayList<T> list) {

    }

    @Override
    public void onInsertDone() {

    }

    @Override
    public void onUpdateDone() {

    }

    @Override
    public void onDeleteAllDone() {
    }
}
