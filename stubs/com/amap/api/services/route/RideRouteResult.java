// Stand-in for the AMap search SDK: a Ride route result; this project asks for driving routes only.
package com.amap.api.services.route;

public class RideRouteResult {
}
