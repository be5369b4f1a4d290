/*
 * Carries one int fixed at construction; CartActivity removes the cart row at that position when
 * the event arrives.
 */
package com.obderex.mylabs.model;

/**
 * Event posted by a cart row's remove button, carrying the row's position.
 */
public class EventBusRemoveProductFromCart {

    private int position;

    public EventBusRemoveProductFromCart(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
