/*
 * Realm-stored record of seven string fields, each readable directly as a public field or through
 * a getter and setter pair that only passes the value through.
 */
package com.cylatec.modelsRetrofit;

import io.realm.RealmObject;

public class AoItemModel extends RealmObject {
    public String id;
    public String status;
    public String ast_id;
    public String action;
    public String type;
    public String date;
    public String problem_type;

    /**
     * Realm needs this no-argument constructor to create instances when reading stored objects; it
     * sets nothing, so every field stays null until assigned.
     */
    public AoItemModel() {

    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAst_id() {
        return ast_id;
    }

    public void setAst_id(String ast_id) {
        this.ast_id = ast_id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getProblem_type() {
        return problem_type;
    }

    public void setProblem_type(String problem_type) {
        this.problem_type = problem_type;
    }
}
