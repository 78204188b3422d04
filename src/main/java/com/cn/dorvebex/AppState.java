package com.cn.dorvebex;

/**
 * The background work IndexActivity keeps in appState; IndexMessageHandler starts it once. As a
 * Thread, a second start() throws, which the handler catches.
 */
public class AppState extends Thread {
}
