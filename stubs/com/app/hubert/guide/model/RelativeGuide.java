// Stand-in for the NewbieGuide library: the type of the optional layout placed beside a highlight (callers pass null), written from this project's calls.
package com.app.hubert.guide.model;

public class RelativeGuide {
}
