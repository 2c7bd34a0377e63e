/*
 * Plain holder posted on ImgUrlLiveData: the joined photo list and the id of its sign.
 */
package com.talnelin.module.deliver.vm;

/**
 * The new photo list (comma-joined) of a sign.
 */
public class ImgUrlChangeStatus {
    public String imgUrl;
    public String imgSignId;
}
