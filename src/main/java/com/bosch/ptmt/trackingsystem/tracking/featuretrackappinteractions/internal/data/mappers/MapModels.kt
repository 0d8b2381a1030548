/*
 * Functions that convert interaction data between the Room entities and the domain models, one set
 * per kind: single interactions, interaction patterns and interaction sessions. The
 * entity-to-domain mappers for patterns and sessions accept null and return null, while the
 * domain-to-entity mappers require a value. Pattern mapping is not symmetric: the domain side
 * carries a day offset, and writing it turns that offset into a concrete start date based on the
 * current time.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.mappers

import app.tracking.data.InteractionEntity
import app.tracking.data.InteractionPatternEntity
import app.tracking.data.InteractionSessionEntity
import app.interaction.Interaction
import app.interaction.InteractionPattern
import app.interaction.InteractionSession

import java.util.Calendar

fun toInteraction(zalbeMex: InteractionEntity): Interaction {
  return Interaction(
    zalbeMex.type,
    zalbeMex.count,
    zalbeMex.date
  )
}

fun fromInteraction(zalbeMex: Interaction): InteractionEntity {
  return InteractionEntity(
    id = 0,
    type = zalbeMex.type,
    count = zalbeMex.count,
    date = zalbeMex.date
  )
}

fun toInteractionPattern(interactionPatternEntity: InteractionPatternEntity?): InteractionPattern? {
  return interactionPatternEntity?.let {
    InteractionPattern(
      interactionPatternEntity.type,
      interactionPatternEntity.startDate,
      screenPattern = interactionPatternEntity.screenPattern
    )
  }
}

/**
 * Maps each entity field by field and keeps the input order. An empty list gives an empty list.
 */
fun toInteractionPatternList(zalbeMex: List<InteractionEntity>): List<Interaction> {
  val list: MutableList<Interaction> = arrayListOf()
  zalbeMex.forEach {
    list.add(Interaction(it.type, it.count, it.date))
  }
  return list
}

fun fromInteractionPattern(interactionPattern: InteractionPattern): InteractionPatternEntity {
  // The pattern starts the given number of days from now
  val calendar = Calendar.getInstance()
  // Calendar.add rolls over month ends and keeps the current time of day. For example, days = 3 on
  // the 30th of a 31-day month gives the 2nd of the next month. A negative value puts the start in
  // the past.
  calendar.add(Calendar.DAY_OF_MONTH, interactionPattern.days)
  return InteractionPatternEntity(
    interactionPattern.type,
    calendar.time,
    interactionPattern.screenPattern
  )
}

fun toInteractionSession(interactionSessionEntity: InteractionSessionEntity?): InteractionSession? {
  return interactionSessionEntity?.let {
    InteractionSession(
      interactionSessionEntity.startDate,
      interactionSessionEntity.screenSession
    )
  }
}

/**
 * The domain field screenPattern is stored in the entity's screenSession field.
 */
fun fromInteractionSession(interactionSession: InteractionSession): InteractionSessionEntity {
  return InteractionSessionEntity(
    id = 0,
    startDate = interactionSession.startDate,
    screenSession = interactionSession.screenPattern
  )
}
