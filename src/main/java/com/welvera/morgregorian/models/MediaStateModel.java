/*
 * Mutable pair of boolean flags, one for play state and one for error, which are set and read
 * independently.
 */
package com.welvera.morgregorian.models;

public class MediaStateModel {

    private boolean Play_state;

    private  boolean Error;

    /**
     * The explicit no-argument constructor leaves both flags at the default false.
     */
    public MediaStateModel(){
    }

    public boolean isPlay_state() {
        return Play_state;
    }

    public void setPlay_state(boolean playState) {
        Play_state = playState;
    }

    public boolean isError() {
        return Error;
    }

    public void setError(boolean error) {
        Error = error;
    }
}
