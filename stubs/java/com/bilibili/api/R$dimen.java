// Stand-in for the reply data of the card-check request (com.bilibili.api.R$dimen) that the
// copied dialog callbacks hand on to their listener.
package com.bilibili.api;

public class R$dimen {
}
