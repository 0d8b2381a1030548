package com.bosch.ptmt.fota.lib.backend
