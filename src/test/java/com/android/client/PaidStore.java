package com.android.client;

/** Test code only: sets the store stand-in to answer paid. */
public class PaidStore {

    public static void set(boolean paid) {
        AndroidSdk.paid = paid;
    }
}
