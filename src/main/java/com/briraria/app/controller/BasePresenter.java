package com.briraria.app.controller;

/**
 * Root of every Presenter here. start() is the one call all presenters share.
 */
public interface BasePresenter {
    void start();
}
