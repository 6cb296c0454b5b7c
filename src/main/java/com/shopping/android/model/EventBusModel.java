/*
 * Carries a String code and up to two untyped payloads, set through three constructors; only the
 * constructors assign fields, so a model is fixed once built.
 */
package com.shopping.android.model;

/**
 * EventBus message: a code naming the event and up to two payload objects.
 */
public class EventBusModel {

    private String code;
    private Object object;
    private Object secondObject;

    /**
     * Payloads that the shorter constructors leave out stay null, so readers must null-check
     * getObject and getSecondObject.
     */
    public EventBusModel(String code) {
        this.code = code;
    }

    public EventBusModel(String code, Object object) {
        this.code = code;
        this.object = object;
    }

    public EventBusModel(String code, Object object, Object secondObject) {
        this.code = code;
        this.object = object;
        this.secondObject = secondObject;
    }

    public String getCode() {
        return code;
    }

    /**
     * Payloads are typed Object, so a receiver must cast them based on the code.
     */
    public Object getObject() {
        return object;
    }

    public Object getSecondObject() {
        return secondObject;
    }
}
