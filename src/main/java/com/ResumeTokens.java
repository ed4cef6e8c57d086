package com;

public abstract class ResumeTokens {
   /**
    * One shared marker instance; the string only labels it.
    */
   public static final ResumeMarker RESUME_TOKEN = new ResumeMarker("RESUME_TOKEN");
}
