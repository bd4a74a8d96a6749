// Stand-in for the AMap search SDK: a Bus route result; this project asks for driving routes only.
package com.amap.api.services.route;

public class BusRouteResult {
}
