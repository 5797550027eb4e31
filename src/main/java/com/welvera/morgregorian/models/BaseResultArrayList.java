package com.welvera.morgregorian.models;

import java.util.List;

/**
 * The API's common answer: a status and a list of results.
 */
public class BaseResultArrayList<T> {

    private String status;

    private List<T> resultlist;

    public String getStatus() {
        return status;
    }

    public List<T> getResultlist() {
        return resultlist;
    }
}
