package com.google.android.datatransport.runtime.time;

/** Stand-in for the transport runtime's Clock: a time in milliseconds. */
public interface Clock {
  long getTime();
}
