package com.norvivo.edoc.policy51;

/**
 *
 *          <br><br> <b>Package:</b> com.norvivo.edoc.policy51<br>
 *          <b>Classname:</b> PacketReview<br>
 */
public class PacketReview {
}
