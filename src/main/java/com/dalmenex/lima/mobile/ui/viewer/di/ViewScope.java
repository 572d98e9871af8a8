package com.dalmenex.lima.mobile.ui.viewer.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * A scoping annotation to permit objects to be trimmed to a single instance within a single other
 * object. This is distinct from the Application scoped components.
 */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewScope {}
