package com.dradevik.market.ui.activity;
