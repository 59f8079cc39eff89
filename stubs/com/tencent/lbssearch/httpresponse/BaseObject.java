/*
 * Stand-in for the Tencent place search (see com.tencent.lbssearch.TencentSearch): an answer.
 */
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
}
