package com.brabevex.parrotplayer.cloud

import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore

object PollRepository {

    fun voteForItem(uid: String?, pollId: String, votedItemId: String) {
        uid?.let {
            val firestore = FirebaseFirestore.getInstance()
            val pollItemRef = firestore.collection("poll").document(pollId)
                .collection("pollItems").document(votedItemId)
            val myPollRef = firestore.collection("user").document(it)
                .collection("myPoll")
            val myPollItem = hashMapOf( "votedItemId" to votedItemId )
            firestore.runTransaction {
                pollItemRef.update("voteCount", FieldValue.increment(1L))
                myPollRef.document(pollId).set(myPollItem)
            }
        }
    }
}
