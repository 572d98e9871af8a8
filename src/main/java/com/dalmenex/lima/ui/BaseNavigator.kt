/*
 * Empty marker interface that navigator types can implement.
 */
package com.dalmenex.lima.ui

interface BaseNavigator
