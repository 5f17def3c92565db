package com.briraria.app.controller;

/**
 * Root of every Presenter here. stop() is the one call all presenters share.
 */
public interface BasePresenter {
    void stop();
}
