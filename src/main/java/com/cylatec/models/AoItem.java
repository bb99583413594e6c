/*
 * Holds seven string fields of one record, all assigned by the constructor in the order they are
 * declared and left public and mutable afterwards.
 */
package com.cylatec.models;

public class AoItem {
    public String date,type,id,status,ast_id,action,problem_type;

    public AoItem(String date, String type, String id, String status, String ast_id,  String action,String problem_type) {
        this.date = date;
        this.type = type;
        this.id = id;
        this.status = status;
        this.ast_id = ast_id;
        this.action = action;
        this.problem_type=problem_type;
    }
}
