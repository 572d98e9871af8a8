package com.sylemex.shadow.common.vm.model;

/**
 * The gap lookup's answer: the base URL of the user's cloud-PC API.
 */
public class GapUrl {
    public String url;
}
