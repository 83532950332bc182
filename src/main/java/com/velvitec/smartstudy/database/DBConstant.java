package com.velvitec.smartstudy.database;

/**
 * Marker shared by DBHelper and the DB controllers. The table and column names are written out
 * where they are used, so it declares nothing.
 */
public interface DBConstant {
}
