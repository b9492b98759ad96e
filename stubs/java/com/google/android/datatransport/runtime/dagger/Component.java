package com.google.android.datatransport.runtime.dagger;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Stand-in for the transport runtime's dagger Component annotation: the modules of a component and its Builder. */
@Target(ElementType.TYPE)
public @interface Component {
  Class<?>[] modules() default {};

  @Target(ElementType.TYPE)
  @interface Builder {
  }
}
