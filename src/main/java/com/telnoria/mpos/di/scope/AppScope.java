package com.telnoria.mpos.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * To provide Application level singleton.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScope {
}
