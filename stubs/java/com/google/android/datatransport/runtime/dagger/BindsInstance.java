package com.google.android.datatransport.runtime.dagger;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Stand-in for the transport runtime's dagger BindsInstance annotation: a builder method that binds an instance. */
@Target(ElementType.METHOD)
public @interface BindsInstance {
}
