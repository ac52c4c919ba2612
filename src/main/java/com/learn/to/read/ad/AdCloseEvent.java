/*
 * Empty event that AdManager posts on the EventBus when a full-screen video ad turn ends.
 */
package com.learn.to.read.ad;

public class AdCloseEvent {
}
