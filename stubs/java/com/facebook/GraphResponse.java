package com.facebook;

/** Stand-in for the Facebook SDK's GraphResponse: the response that comes with a request's answer. */
public class GraphResponse {
}
