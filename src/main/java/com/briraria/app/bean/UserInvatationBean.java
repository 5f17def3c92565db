package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

/**
 * Invitation data of the points screen.
 */
@NotProguard
public class UserInvatationBean {
}
