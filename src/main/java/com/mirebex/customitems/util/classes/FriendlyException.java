package com.mirebex.customitems.util.classes;

public class FriendlyException extends Exception {
    private String friendlyCause;

    public FriendlyException(String friendlyCause) {
        this.friendlyCause = friendlyCause;
    }

    public String getFriendlyCause() {
        return friendlyCause;
    }
}
